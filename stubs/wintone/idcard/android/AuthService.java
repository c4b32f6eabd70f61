package wintone.idcard.android;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Stands in for the Wintone ID-card OCR SDK's AuthService, the service that authorises the OCR
 * engine on a device. The engine is not here: no authorisation is ever granted (the answer is
 * {@link #NOT_AUTHORISED}, never 0), so nothing is recognised.
 */
public class AuthService extends Service {

    public static final int NOT_AUTHORISED = -1;

    @Override
    public IBinder onBind(Intent intent) {
        return new authBinder();
    }

    public class authBinder extends Binder {
        /** 0 would mean authorised. */
        public int getIDCardAuth(AuthParameterMessage message) {
            return NOT_AUTHORISED;
        }
    }
}
