// Stand-in for Google Drive's Contents: the contents of a saved game, passed along as they are.
package com.google.android.gms.drive;

public class Contents {
}
