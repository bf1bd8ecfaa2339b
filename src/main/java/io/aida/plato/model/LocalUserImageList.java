package io.aida.plato.model;

import java.util.ArrayList;

/**
 * The user's photos kept on the device, in the order the store reads them.
 */
public class LocalUserImageList extends ArrayList<LocalUserImage> {

    public LocalUserImageList() {
    }

    public ArrayList<Identifiable> getItems() {
        return new ArrayList<Identifiable>(this);
    }
}
