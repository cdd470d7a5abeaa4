package com.sytelix.novel.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * The offline voice model files of one speaker type (e.g. "M") for the TTS engine: a shared text
 * model and the speaker's speech model, kept in the app's "tts" files folder.
 */
public class OfflineResource {

    private final String textModelPath;
    private final String speechModelPath;

    /**
     * @throws IOException when a model file of this speaker is not on the device
     */
    public OfflineResource(Context context, String voiceType) throws IOException {
        File dir = new File(context.getFilesDir(), "tts");
        textModelPath = checked(new File(dir, "text.dat"));
        speechModelPath = checked(new File(dir, "speech_" + voiceType + ".dat"));
    }

    private static String checked(File file) throws IOException {
        if (!file.isFile()) {
            throw new IOException("offline voice file missing: " + file);
        }
        return file.getAbsolutePath();
    }
}
