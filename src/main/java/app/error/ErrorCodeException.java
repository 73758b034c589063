package app.error;

/**
 * A failure with the code and message that the server or a check reported. The code is kept as
 * text: callers build it from an int or from a string.
 */
public class ErrorCodeException extends RuntimeException {
    public final String code;

    public ErrorCodeException(int code, String message) {
        this(String.valueOf(code), message);
    }

    public ErrorCodeException(String code, String message) {
        super(message);
        this.code = code;
    }

    public final String getCode() {
        return code;
    }
}
