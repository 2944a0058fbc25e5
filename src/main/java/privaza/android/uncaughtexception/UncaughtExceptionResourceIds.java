/*
 * Holds int identifier constants in nested holder classes: two under ViewIds, one under
 * ExceptionHandleIds, all distinct literals.
 */
package privaza.android.uncaughtexception;

public final class UncaughtExceptionResourceIds {

    public static final class ViewIds {
        public static final int button = 2131361926;
        public static final int error = 2131362086;
    }

    public static final class ExceptionHandleIds {
        public static final int exception_handle = 2131492970;
    }
}
