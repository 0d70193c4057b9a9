/*
 * Exposes a single PageV2 value through getStatus, with no other members.
 */
package app.content;

import app.category.PageV2;

public interface StatusHolder {
    PageV2 getStatus();
}
