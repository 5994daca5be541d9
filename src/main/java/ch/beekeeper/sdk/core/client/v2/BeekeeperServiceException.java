package ch.beekeeper.sdk.core.client.v2;

/**
 * A failed call to the backend's API. It carries the HTTP status code of the response, or 0 when
 * no response was received (e.g. a network failure, kept as the cause).
 */
public class BeekeeperServiceException extends RuntimeException {

    private final int statusCode;

    public BeekeeperServiceException(int statusCode, String message, Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isHttpError() {
        return statusCode > 0;
    }

    public boolean isBadRequest() {
        return statusCode == 400;
    }

    public boolean isAuthenticationError() {
        return statusCode == 401;
    }

    public boolean isForbidden() {
        return statusCode == 403;
    }

    public boolean isNotFoundError() {
        return statusCode == 404;
    }

    public boolean isConflict() {
        return statusCode == 409;
    }
}
