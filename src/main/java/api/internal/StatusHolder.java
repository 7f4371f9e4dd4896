package api.internal;

import app.connection.ErrorUtils;

public final class StatusHolder {

    public final int statusCode;
    public final b0.a_2 status;

    public StatusHolder(b0.a_2 connectionResult, int i) {
        // A null connection result is rejected at construction.
        ErrorUtils.checkNotNull(connectionResult);
        this.status =
                connectionResult;
        this.statusCode =
                i;
    }

}
