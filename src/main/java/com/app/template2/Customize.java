/*
 * Provides decrypt(), which ignores the key and returns the text argument unchanged, so callers
 * that read stored columns through it get each value exactly as stored.
 */
package com.app.template2;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Stand-in for the app's "Class for Encryption and Decryption", which the first commit lacks.
 * The columns that TestAdapter reads through decrypt() are the app hiding its own content, and
 * this project writes no decoder for them, so decrypt() hands the stored text back as it is.
 */
public class Customize {

    public String decrypt(String text, String key) throws GeneralSecurityException, IOException {
        return text;
    }
}
