/*
 * Holds the Link to the object a controller drives.
 */
package pipeline;

import player.Link;

public final class Controller {
    public final Link link;

    public Controller(Link link) {
        this.link = link;
    }
}
