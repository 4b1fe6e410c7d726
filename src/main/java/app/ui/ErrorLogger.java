package app.ui;

public final class ErrorLogger {

    /**
     * Appends the exception message to the builder and logs the result.
     */
    public static void appendAndLog(Throwable e, StringBuilder target, String tag) {
        // Appends into the caller's builder; a null message appends "null".
        target.append(e.getMessage());
        Logger.debug(tag, target.toString());
    }
}
