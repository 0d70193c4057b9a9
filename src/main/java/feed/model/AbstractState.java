/*
 * Base state for a feed item whose copies go through copy. For each argument, copy picks either
 * the caller's value or the instance's own and hands the result to the subclass's copyWith. Every
 * accessor is abstract and comes from subclasses, while the private fields are read only by copy.
 */
package feed.model;

import app.content.ContentItem;
import app.insights.StatEvent;

import reactions.Identifiable;

import java.util.Map;
import java.util.Set;

public abstract class AbstractState implements ItemRecord, Identifiable {

    private String name;
    private boolean active;
    private boolean verified;
    private boolean favorite;
    private boolean visible;
    private Map attributes;
    private Set tags;
    private boolean open;
    private boolean selected;
    private StatEvent.Screen sortType;

    public abstract AbstractState copyWith(
            String name,
            boolean active,
            boolean verified,
            boolean favorite,
            boolean visible,
            Map attributes,
            app.model.translation.Author status,
            Set tags,
            boolean open,
            boolean selected,
            StatEvent.Screen sortType
    );

    // Each set bit in copyFlags keeps the instance's own value for that argument.
    public static AbstractState copy(
            AbstractState instance,
            String name,
            boolean active,
            boolean verified,
            boolean favorite,
            boolean visible,
            Map attributes,
            app.model.translation.Author status,
            Set tags,
            boolean open,
            boolean selected,
            StatEvent.Screen sortType,
            int copyFlags,
            Object intent) {

        // Bits map to arguments in order: 1 name, 2 active, 4 verified, 8 favorite, 16 visible, 32
        // attributes, 64 status, 128 tags, 256 open, 512 selected, 1024 sortType. With copyFlags 5
        // (1|4), the copy keeps the instance's name and verified flag and takes all other values
        // from the arguments, while 0 takes every argument. The status bit reads getAuthor()
        // rather than a field.
        return instance.copyWith(
                (copyFlags & 1) != 0 ? instance.name : name,
                (copyFlags & 2) != 0 ? instance.active : active,
                (copyFlags & 4) != 0 ? instance.verified : verified,
                (copyFlags & 8) != 0 ? instance.favorite : favorite,
                (copyFlags & 16) != 0 ? instance.visible : visible,
                (copyFlags & 32) != 0 ? instance.attributes : attributes,
                (copyFlags & 64) != 0 ? instance.getAuthor() : status,
                (copyFlags & 128) != 0 ? instance.tags : tags,
                (copyFlags & 256) != 0 ? instance.open : open,
                (copyFlags & 512) != 0 ? instance.selected : selected,
                (copyFlags & 1024) != 0 ? instance.sortType : sortType
        );
    }

    public abstract AbstractState withAttributesAndTags(Map attributes, Set tags);

    /**
     * Supplies the status value that copy keeps when bit 64 is set.
     */
    public abstract app.model.translation.Author getAuthor();

    public abstract StatEvent.PostContext getSortType();

    @Override
    public abstract boolean isVerified();

    @Override
    public abstract boolean isFavorite();

    @Override
    public abstract boolean isOpen();

    @Override
    public abstract String getName();

    @Override
    public abstract boolean isActive();

    @Override
    public abstract Set getTags();

    @Override
    public abstract boolean isSelected();

    @Override
    public abstract Map getAttributes();
}
