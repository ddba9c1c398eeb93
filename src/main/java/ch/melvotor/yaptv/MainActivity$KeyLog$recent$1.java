package ch.melvotor.yaptv;

import G4.l_2;

final class MainActivity$KeyLog$recent$1 extends H4.g implements l_2 {
    public static final MainActivity$KeyLog$recent$1 INSTANCE = new MainActivity$KeyLog$recent$1(1);

    public MainActivity$KeyLog$recent$1(int i) {
        super(i);
    }

    /** Formats one logged key press as a JSON object. */
    @Override
    public final Object invoke(Object o) {
        u4.e_2 entry = (u4.e_2) o;
        H4.f_2.e("<name for destructuring parameter 0>", entry);
        int code = ((Number) entry.X).intValue();
        String name = (String) entry.Y;
        long at = ((Number) entry.Z).longValue();
        StringBuilder builder = new StringBuilder("{\"code\":").append(code).append(",\"name\":\"");
        StringBuilder sb = new StringBuilder();
        // Keeps only letters, digits and underscores, so the name cannot end the JSON string
        // early. For example, code 19, name KEYCODE_DPAD_UP, at 123 gives
        // {"code":19,"name":"KEYCODE_DPAD_UP","at":123}.
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isLetterOrDigit(c) || c == '_') {
                sb.append(c);
            }
        }
        String safeName = sb.toString();
        H4.f_2.d("toString(...)", safeName);
        return builder.append(safeName).append("\",\"at\":").append(at).append('}').toString();
    }
}
