/*
 * Dialog that shows a caller-supplied adapter in a RecyclerView built in code with a vertical
 * linear layout, so the adapter's rows decide what a tap does.
 */
package tracks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A dialog that lists the player's tracks through the adapter it is given; the adapter's rows
 * choose a track and close the dialog.
 */
public class TrackDialogFragment extends DialogFragment {
    private RecyclerView.Adapter<?> adapter;

    /**
     * The fragment framework needs a public no-argument constructor to recreate the dialog. A
     * dialog recreated that way has no adapter and shows an empty list.
     */
    public TrackDialogFragment() {
    }

    public TrackDialogFragment(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No layout file is inflated; the list itself is the dialog's whole view.
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return list;
    }
}
