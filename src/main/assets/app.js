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

// The file that keeps the last stream URL for the next start.
var URL_FILE = "url.txt";

// A play control keeps the URL in the field and plays it; with the field empty it only says so.
function playControl(play) {
    return function () {
        var url = streamUrl();
        if (url === "") {
            app.makeToast("Enter a stream URL first", false);
            return;
        }
        app.writeToFile(URL_FILE, url);
        play(url);
    };
}

window.onload = function () {
    document.getElementById("device").textContent = app.manufacturer() + " " + (app.getMacAddress() || app.getMacAddressold());
    // readFromFile starts each line it read with a newline.
    document.getElementById("url").value = app.readFromFile(URL_FILE).trim();
    document.getElementById("play").onclick = playControl(function (url) { app.playMedia(url); });
    document.getElementById("live").onclick = playControl(function (url) { app.playMediaLive(url); });
    document.getElementById("resume").onclick = playControl(function (url) { app.playMediaSeek(url, localStorage.getItem("saved_time") || "0"); });
    document.getElementById("stop").onclick = function () { app.releasePlayer(); };
    document.getElementById("fetch").onclick = function () { document.getElementById("reply").textContent = app.sendurl(streamUrl()); };
    document.getElementById("exit").onclick = function () { app.exitApp(); };
    document.getElementById("url").focus();
};
