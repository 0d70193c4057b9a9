/*
 * Loads a typeface and its emoji metadata from the same asset path and indexes each metadata entry
 * in a trie keyed by codepoint. Each entry's id is also written into a shared char array, two
 * slots per entry.
 */
package emoji;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.SparseArray;

import java.io.IOException;

import app.pool.ImpressionMapper;
import fontdata.MetadataList;

public final class EmojiRegistry {
  private final TrieNode root;
  private final Typeface typeface;
  private final MetadataList metadataList;
  private final char[] emojiChars;

  private EmojiRegistry(Typeface typeface, MetadataList data) {
    this.typeface = typeface;
    metadataList = data;
    // The root starts with room for 1024 children; deeper nodes start with room for 1.
    root = new TrieNode(1024);
    // Two chars per entry fit a surrogate pair; a BMP id writes one char and leaves the second
    // slot '\0'.
    emojiChars = new char[metadataList.getListLength() * 2];
    indexMetadata(metadataList);
  }

  private void indexMetadata(MetadataList data) {
    final int metadataCount = data.getListLength();

    for (int i = 0; i < metadataCount; i++) {
      final EmojiMetadata metadata = new EmojiMetadata(this, i);

      // Entry i is written at offset i * 2, so entry 3 starts at index 6.
      Character.toChars(metadata.getId(), emojiChars, (i * 2));
      insert(metadata);
    }
  }

  public static EmojiRegistry load(AssetManager assetManager, String assetPath) throws IOException {
    final Typeface typeface = Typeface.createFromAsset(assetManager, assetPath);
    return new EmojiRegistry(
            typeface, MetadataLoader.load(assetManager, assetPath)
    );
  }

  public char[] getEmojiChars() {
    return emojiChars;
  }

  public MetadataList getMetadataList() {
    return metadataList;
  }

  int getMetadataCount() {
    return metadataList.getMetadataCount();
  }

  TrieNode getRoot() {
    return root;
  }

  Typeface getTypeface() {
    return this.typeface;
  }

  void insert(EmojiMetadata emoji) {
    ImpressionMapper.checkNotNull(emoji, "emoji metadata cannot be null");
    // An entry with no codepoints would have no node to hold it, so it is rejected.
    ImpressionMapper.checkArgument(emoji.getCodepointsLength() > 0, "invalid metadata codepoint length");

    // The end index is inclusive: for two codepoints insertion runs over indexes 0 to 1.
    root.insert(emoji, 0, emoji.getCodepointsLength() - 1);
  }

  static class TrieNode {
    private final SparseArray children;
    private  EmojiMetadata metadata;

    private TrieNode() {
      this(1);
    }

    TrieNode(int depth) {
      children = new SparseArray(depth);
    }

    TrieNode getChild(int leaf) {
      return children == null ? null : (TrieNode) children.get(leaf);
    }

    final EmojiMetadata getMetadata() {
      return metadata;
    }

    // One level per codepoint; the metadata is stored at the node of its last codepoint
    void insert(EmojiMetadata emoji, int index, int end) {
      // For codepoints [A, B], index 0 finds or makes child A and recurses, and index 1 finds or
      // makes child B and stores the metadata there. A repeated sequence overwrites the earlier
      // metadata.
      TrieNode node = getChild(emoji.getCodepointAt(index));
      if (node == null) {
        node = new TrieNode();
        children.put(emoji.getCodepointAt(index), node);
      }
      if (end > index) {
        node.insert(emoji, index + 1, end);
      } else {
        node.metadata = emoji;
      }
    }
  }
}
