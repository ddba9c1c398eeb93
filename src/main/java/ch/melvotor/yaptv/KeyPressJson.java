/*
 * Turns one logged key press (code, name, time) into a JSON object string. MainActivity's key log
 * joins these into the array that recent() returns.
 */
package ch.melvotor.yaptv;

import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class KeyPressJson extends Lambda<String> implements Function1<Triple<Integer, String, Long>, String> {
    public static final KeyPressJson INSTANCE = new KeyPressJson(1);

    public KeyPressJson(int arity) {
        super(arity);
    }

    /** Formats one logged key press as a JSON object. */
    @Override
    public final String invoke(Triple<Integer, String, Long> entry) {
        int code = entry.getFirst();
        String name = entry.getSecond();
        long at = entry.getThird();
        StringBuilder builder = new StringBuilder("{\"code\":").append(code).append(",\"name\":\"");
        StringBuilder sb = new StringBuilder();
        // Keeps only letters, digits and underscores, so a quote or backslash in the name cannot
        // break the JSON string.
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isLetterOrDigit(c) || c == '_') {
                sb.append(c);
            }
        }
        String safeName = sb.toString();
        // For example, code 19, name KEYCODE_DPAD_UP and time 1000 give
        // {"code":19,"name":"KEYCODE_DPAD_UP","at":1000}.
        return builder.append(safeName).append("\",\"at\":").append(at).append('}').toString();
    }
}
