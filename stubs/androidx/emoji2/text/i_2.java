// Stand-in for EmojiCompat's FontRequestEmojiCompatConfig under a renamed name: holds its metadata loader.
package androidx.emoji2.text;

public final class i_2 {
    public final r_2 a;

    public i_2(r_2 a) {
        this.a = a;
    }
}
