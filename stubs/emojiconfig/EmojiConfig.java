// Stand-in for EmojiCompat's FontRequestEmojiCompatConfig: holds its metadata loader.
package emojiconfig;

public final class EmojiConfig {
    public final FontMetadataLoader metadataLoader;

    public EmojiConfig(FontMetadataLoader metadataLoader) {
        this.metadataLoader = metadataLoader;
    }
}
