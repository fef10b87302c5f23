/*
 * Outcome variant carrying an exception. equals and hashCode both defer to that exception, so two
 * Error objects are equal exactly when their exceptions are equal, and toString prints it inside
 * Error(...).
 */
package app.result;

public final class Error extends ErrorResult {
    public final Exception exception;

    public Error(Exception exception) {
        this.exception = exception;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Error)) {
            return false;
        }
        Error other = (Error) obj;
        if (!this.exception.equals(other.exception)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(exception=" + this.exception + ")";
    }
}
