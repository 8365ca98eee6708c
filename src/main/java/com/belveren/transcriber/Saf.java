/*
 * Lets the user pick an audio document, copies its bytes into one private app file, and plays that
 * copy through a Player. getFile() launches the system picker, and the returned intent goes to
 * run(), which copies the file, resets the stored position, pitch and speed in d, then calls
 * runMusicFile(). runMusicFile() can also reopen the stored copy on its own, using whatever values
 * d already holds. Only one player is kept, and it is released before a replacement is built.
 */
package com.belveren.transcriber;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class Saf {
    /**
     * Every picked file is written under this same name, so each new pick replaces the previous
     * copy.
     */
    private static final String internalMusicFile = "music";

    private Application app;
    private Player player;
    private D d;

    public Saf (D data) {
        app = data.getApp();
        d = data;
        d.setSaf(this);
    }
    public void run(Intent data) {
        if (data == null) { return; }

        Uri uri = data.getData();
        if (uri == null) { return; }

        String fileName = getFileName(uri);
        // If the display name cannot be read, nothing is copied and the current file stays.
        if (fileName == null) { return; }

        storeFile(uri);
        File audioFile = new File(app.getFilesDir(), internalMusicFile);
        // Stops if the copy produced no regular file.
        if (audioFile == null || !audioFile.isFile()) { return; }

        // A new file starts at 0 ms, 0 semitones and normal speed, not playing.
        d.setFileName(fileName);
        d.setCurrentTime(0);
        d.setPitch(0);
        d.setSpeed(1.0f);
        d.setIsPlaying(false);
        d.setCurrentFile(audioFile);

        runMusicFile();

    }

    public void runMusicFile() {
        File audioFile = new File(app.getFilesDir(), internalMusicFile);
        if (audioFile == null || !audioFile.isFile()) { return; }

        playerRelease();

        TextView title = d.getTvTitle();
        title.setText(d.getFileName());
        player = new Player(d, audioFile);
        // Starts at the stored time, which is 0 for a freshly picked file.
        player.seekTo(d.getCurrentTime());
    }

    private void playerRelease() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void getFile() {
        Intent i = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("audio/*");
        d.getActivity().startActivityForResult(i, Constants.I_GETFILE);
    }

    public void pause() {
        if (player != null) {
            // Read before pausing, since isPlaying reports false once paused.
            d.setIsPlaying(player.isPlaying());
            player.pause();
        }
    }

    public int getCurrentPosition() {
        // With no player loaded, the position is 0.
        if (player != null) { return player.getCurrentPosition();}
        return 0;
    }

    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }


    private String getFileName(Uri uri) {
        String fileName = null;

        try {
            Cursor cursor = app.getContentResolver()
                    .query(uri, null, null, null, null);
            // Reads the display name from the first row; any exception, such as a null cursor, is
            // shown as a message and null is returned.
            int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            cursor.moveToFirst();
            fileName = cursor.getString(nameIndex);
        } catch (Exception e) {
            Msg.show(app, e.toString());
        }

        return fileName;

    }

    private void storeFile(Uri uri) {
        try {
            InputStream is = app.getContentResolver().openInputStream(uri);
            if (is != null) {
                FileOutputStream fos = app.openFileOutput(internalMusicFile, Context.MODE_PRIVATE);
                int iLen;
                byte[] buffer = new byte[8192];

                // Copies in 8 KB chunks until read returns -1 at end of stream.
                while ((iLen = is.read(buffer)) > -1) {
                    fos.write(buffer, 0, iLen);
                }

                is.close();
                fos.close();
            }
        } catch (Exception e) {
            Msg.error(app, e);
        }
    }

}
