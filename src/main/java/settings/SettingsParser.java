/*
 * Builds a Settings object from a JSON object together with the given t0_2 argument.
 */
package settings;

import com.google.android.gms.internal.auth.t0_2;

import org.json.JSONObject;

/**
 * Turns a settings JSON object into settings.
 */
public interface SettingsParser {
    Settings parseSettings(t0_2 timeProvider, JSONObject json);
}
