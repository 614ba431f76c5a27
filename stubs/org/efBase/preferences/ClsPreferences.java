package org.efBase.preferences;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Stand-in for the efBase preferences class, which can't be had. Hands on to java.util.prefs:
 * values are read and written under a base node of the user root, and last from one run to the
 * next.
 */
public class ClsPreferences{

    /**
     * The preferences root the base node is taken from.
     */
    public enum EnmPreferenceType{
        USER
    }

    /**
     * Absolute path of the base node.
     */
    private String mstrBaseNode;

    /**
     * Sets the node every key is read from and written to.
     * @param pstrBaseNode Absolute path of the base node, e.g. "/org/interface/jlaf_selector".
     * @param penmType The preferences root; USER is the user root.
     */
    public void setBaseNode(String pstrBaseNode, EnmPreferenceType penmType){
        mstrBaseNode = pstrBaseNode;
    }

    /**
     * Reads a key of the base node.
     * @param pstrKey The key.
     * @return The stored value, or null when nothing is stored.
     */
    public String strGetValue(String pstrKey){
        return objGetNode("").get(pstrKey, null);
    }

    /**
     * Reads a key of a node below the base node.
     * @param pstrKey The key.
     * @param pstrNode The node below the base node, e.g. "/javax.swing.plaf.metal.MetalLookAndFeel".
     * @return The stored value, or 0 when nothing is stored.
     */
    public float fltGetValue(String pstrKey, String pstrNode){
        return objGetNode(pstrNode).getFloat(pstrKey, 0);
    }

    /**
     * Stores the text of a value under a key of a node below the base node.
     * @param pobjValue The value.
     * @param pstrKey The key.
     * @param pstrNode The node below the base node; "" is the base node itself.
     */
    public void setValue(Object pobjValue, String pstrKey, String pstrNode){
        Preferences objNode = objGetNode(pstrNode);
        objNode.put(pstrKey, String.valueOf(pobjValue));
        try{
            objNode.flush();
        }catch(BackingStoreException e){
            throw new RuntimeException("Error saving preferences: " + objNode.absolutePath(), e);
        }
    }

    private Preferences objGetNode(String pstrNode){
        return Preferences.userRoot().node(mstrBaseNode + pstrNode);
    }
}
