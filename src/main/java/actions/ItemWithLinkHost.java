package actions;

import callbacks.ItemCallbacks;

/**
 * An adapter whose items report their card clicks to the host's callbacks.
 */
public interface ItemWithLinkHost {

    ItemCallbacks getItemCallbacks();
}
