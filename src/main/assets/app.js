// The page side of MainActivity's bridge ("app"). MainActivity calls press(code) for remote keys
// and PlayerActivity calls Player2.save_time(time, duration) when a film closes.
var Player2 = {
    save_time: function (time, duration) {
        localStorage.setItem("saved_time", String(time));
        document.getElementById("saved").textContent = "Saved at " + Math.floor(time / 1000) + " s of " + Math.floor(duration / 1000) + " s";
    }
};

function streamUrl() {
    return document.getElementById("url").value;
}

function controls() {
    return Array.prototype.slice.call(document.querySelectorAll("input, button"));
}

// Web key codes: 37/38 go to the previous control, 39/40 to the next, 13 presses it, 461 (back)
// leaves the app.
function press(code) {
    var all = controls();
    var at = all.indexOf(document.activeElement);
    if (code === 37 || code === 38) {
        all[Math.max(at - 1, 0)].focus();
    } else if (code === 39 || code === 40) {
        all[Math.min(at + 1, all.length - 1)].focus();
    } else if (code === 13 && at >= 0) {
        all[at].click();
    } else if (code === 461) {
        app.exitApp();
    }
}

window.onload = function () {
    document.getElementById("play").onclick = function () { app.playMedia(streamUrl()); };
    document.getElementById("live").onclick = function () { app.playMediaLive(streamUrl()); };
    document.getElementById("resume").onclick = function () { app.playMediaSeek(streamUrl(), localStorage.getItem("saved_time") || "0"); };
    document.getElementById("stop").onclick = function () { app.releasePlayer(); };
    document.getElementById("exit").onclick = function () { app.exitApp(); };
    document.getElementById("url").focus();
};
