package org.renroTec;

/**
 * Stores an entry of the look and feel default properties.
 */
public class ClsLafProperty {

    /**
     * Property key.
     */
    public Object objKey;

    /**
     * Property value.
     */
    public Object objValue;

}
