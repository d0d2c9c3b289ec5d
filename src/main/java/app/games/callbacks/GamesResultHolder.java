package app.games.callbacks;

import com.google.android.gms.common.api.internal.BaseImplementation;

/**
 * The result holder that a {@link BaseResultCallback} is built with.
 */
public class GamesResultHolder implements BaseImplementation.ResultHolder {
}
