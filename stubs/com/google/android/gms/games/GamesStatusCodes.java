// Stand-in for Google Play Games' GamesStatusCodes: the message of a games status code.
package com.google.android.gms.games;

public class GamesStatusCodes {
    public static String a(int statusCode) {
        return "games status " + statusCode;
    }
}
