// Stand-in for Flutter's ActivityAware (the Flutter embedding).
package o4;

public interface a_2 {
    /** onAttachedToActivity. */
    void d(c binding);

    /** onDetachedFromActivity. */
    void k();

    /** onReattachedToActivityForConfigChanges. */
    void s(c binding);

    /** onDetachedFromActivityForConfigChanges. */
    void n();
}
