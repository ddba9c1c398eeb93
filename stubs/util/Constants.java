// Stand-in for shared media constants.
package util;

public final class Constants {
    public static final String TEXT = "text";
}
