// Stand-in for minified androidx.activity EdgeToEdge's default light scrim colour.
package a;

public final class m_2 {
    public static int a = 0xE6FFFFFF;

    private m_2() {}
}
