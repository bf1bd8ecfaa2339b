package io.aida.plato.api;

import io.aida.plato.model.HcList;

/**
 * Always reports success; the list reaches the caller through the owning handler's callback.
 */
class ItemResultListener implements f.a.a.c_2.c_3<HcList> {


    final ItemLoadHandler owner;

    ItemResultListener(ItemLoadHandler owner) {
        this.owner = owner;
    }

    @Override
    public void a(HcList activities) {
        owner.callback.onResult(true, activities);
    }


}
