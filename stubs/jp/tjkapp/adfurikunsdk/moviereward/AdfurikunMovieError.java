/*
 * Stand-in for the Adfurikun SDK's AdfurikunMovieError (see AdfurikunSdk).
 */
package jp.tjkapp.adfurikunsdk.moviereward;

public class AdfurikunMovieError {

    public enum MovieErrorType {
        OTHER_ERROR,
    }

    private final MovieErrorType errorType;

    public AdfurikunMovieError(MovieErrorType errorType) {
        this.errorType = errorType;
    }

    public MovieErrorType getErrorType() {
        return errorType;
    }
}
