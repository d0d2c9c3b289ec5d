/*
 * Abstract base for callbacks that hold a result holder; the constructor throws a
 * NullPointerException with the given message when the holder is null.
 */
package app.games.callbacks;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.internal.zza;

public abstract class BaseResultCallback extends zza {
	public final BaseImplementation.ResultHolder resultHolder;
	
	public BaseResultCallback(GamesResultHolder resultHolder) {
		super();
		this.resultHolder = Preconditions.checkNotNull(resultHolder, "Holder must not be null");
	}
}
