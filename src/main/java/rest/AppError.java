package rest;

/**
 * An error of the older REST client: the server's substatus, which callers read as the code (for
 * example "INSUFFICIENT_PERMISSIONS"), and its message. A failed connection has no code.
 */
public class AppError {
    private String substatus;
    private String message;

    public AppError() {
    }

    public AppError(String substatus, String message) {
        this.substatus = substatus;
        this.message = message;
    }

    public String getCode() {
        return substatus;
    }

    public String getSubstatus() {
        return substatus;
    }

    public void setSubstatus(String substatus) {
        this.substatus = substatus;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "AppError(" + substatus + ", " + message + ")";
    }
}
