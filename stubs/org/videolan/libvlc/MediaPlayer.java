/*
 * Stand-in for LibVLC's MediaPlayer (org.videolan.libvlc). It decodes nothing but keeps what a
 * player keeps: the media, the time that setTime moves, a length, the tracks it lists and the ones
 * chosen. play() reports Playing and the length to the listener on the main thread, and, for a
 * finite file such as a bundled asset, EndReached, so that screens move on as with a real player.
 */
package org.videolan.libvlc;

import android.os.Handler;
import android.os.Looper;

import org.videolan.libvlc.util.VLCVideoLayout;

public class MediaPlayer {
    /** The length reported for every media, in milliseconds. */
    public static final long STAND_IN_LENGTH = 600_000L;

    public static class Event {
        public static final int Opening = 0x102;
        public static final int Buffering = 0x103;
        public static final int Playing = 0x104;
        public static final int Paused = 0x105;
        public static final int Stopped = 0x106;
        public static final int EndReached = 0x109;
        public static final int EncounteredError = 0x10a;
        public static final int TimeChanged = 0x10b;
        public static final int LengthChanged = 0x111;

        public final int type;
        private final float buffering;

        public Event(int type) {
            this(type, 0f);
        }

        public Event(int type, float buffering) {
            this.type = type;
            this.buffering = buffering;
        }

        /** The percentage buffered, for a Buffering event. */
        public float getBuffering() {
            return buffering;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    public static class TrackDescription {
        public final int id;
        public final String name;

        public TrackDescription(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public static class VideoTrack {
        public final int width;
        public final int height;

        public VideoTrack(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Media media;
    private EventListener listener;
    private VLCVideoLayout attachedLayout;
    private boolean playing;
    private boolean released;
    private long time;
    private int audioTrack = 1;
    private int spuTrack = -1;

    public MediaPlayer(LibVLC libVlc) {
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public void attachViews(VLCVideoLayout layout, Object dispSurfaces, boolean subtitles, boolean textureView) {
        attachedLayout = layout;
    }

    public void detachViews() {
        attachedLayout = null;
    }

    public VLCVideoLayout getAttachedLayout() {
        return attachedLayout;
    }

    public void setMedia(Media media) {
        this.media = media;
        this.time = 0;
    }

    public Media getMedia() {
        return media;
    }

    /**
     * Posts Playing, LengthChanged and, for finite media, EndReached at once, with nothing decoded
     * between them, so a file ends as soon as it starts; LibVLC sends these events as playback
     * actually progresses.
     */
    public void play() {
        if (media == null || released) {
            return;
        }
        playing = true;
        post(Event.Playing);
        post(Event.LengthChanged);
        if (media.isFinite()) {
            post(Event.EndReached);
        }
    }

    public void pause() {
        if (playing) {
            playing = false;
            post(Event.Paused);
        }
    }

    public void stop() {
        boolean wasPlaying = playing;
        playing = false;
        time = 0;
        if (wasPlaying) {
            post(Event.Stopped);
        }
    }

    public void release() {
        playing = false;
        released = true;
        listener = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isReleased() {
        return released;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        // Clamped to 0..getLength(), so 700000 gives 600000, and any time with no media set gives
        // 0; the time then stays where it is, unlike LibVLC's, which advances while playing.
        this.time = Math.max(0, Math.min(time, getLength()));
        post(Event.TimeChanged);
    }

    public long getLength() {
        return media == null ? 0 : STAND_IN_LENGTH;
    }

    public TrackDescription[] getAudioTracks() {
        return new TrackDescription[] {new TrackDescription(-1, "Disable"), new TrackDescription(1, "Track 1")};
    }

    public TrackDescription[] getSpuTracks() {
        return new TrackDescription[] {new TrackDescription(-1, "Disable"), new TrackDescription(2, "Track 1")};
    }

    public boolean setAudioTrack(int id) {
        // Any id is kept and true is returned, even an id that getAudioTracks does not list.
        audioTrack = id;
        return true;
    }

    public int getAudioTrack() {
        return audioTrack;
    }

    public boolean setSpuTrack(int id) {
        spuTrack = id;
        return true;
    }

    public int getSpuTrack() {
        return spuTrack;
    }

    public VideoTrack getCurrentVideoTrack() {
        // Always 1280x720 while media is set, not the stream's real size.
        return media == null ? null : new VideoTrack(1280, 720);
    }

    private void post(int type) {
        handler.post(() -> {
            if (type == Event.EndReached) {
                playing = false;
            }
            if (listener != null && !released) {
                listener.onEvent(new Event(type));
            }
        });
    }
}
