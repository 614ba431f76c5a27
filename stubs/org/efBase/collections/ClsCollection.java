package org.efBase.collections;

import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * Stand-in for the efBase keyed collection, which can't be had. Keeps its entries in insertion
 * order, handing on to a LinkedHashMap.
 */
public class ClsCollection<K,V>{

    private LinkedHashMap<K,V> mmapItems = new LinkedHashMap<K,V>();

    public boolean containsKey(K pobjKey){
        return mmapItems.containsKey(pobjKey);
    }

    public void add(K pobjKey, V pobjValue){
        mmapItems.put(pobjKey, pobjValue);
    }

    public Collection<V> values(){
        return mmapItems.values();
    }
}
