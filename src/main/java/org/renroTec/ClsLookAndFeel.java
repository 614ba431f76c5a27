package org.renroTec;

import java.awt.Window;

import javax.swing.UIManager;

import org.efBase.collections.ClsCollection;
import org.efBase.preferences.ClsPreferences;

/**
 * Wraps one look and feel class name, remembers the look and feel that was active before apply so
 * restore can bring it back, and lets subclasses load, save and apply custom settings.
 */
public class ClsLookAndFeel {
    
    private String mstrClassName;

    protected boolean mblnCustomSettings = false;

    /**
     * Useful to know if the look and feel have been customized (some parameters were modified
     * by the user). 
     */
    protected boolean mblnCustomized = false;

    /**
     * The class name of the previous look and feel.
     */
    protected String mstrPrevLaf;

    /**
     * The original values of the Look and Feel defaults modified by this object.
     */
    protected ClsCollection<Object,ClsLafProperty> mcltPrevLafDefaults;
    /**
     * Settings are stored under a node named after the class name, e.g.
     * "/javax.swing.plaf.metal.MetalLookAndFeel".
     */
    protected String mstrPersistenceNode;

    /**
     * Shared by every instance and read from subclass constructors, so it must be set before the
     * first instance is created.
     */
    protected static ClsPreferences sobjUserPreferences;

    /**
     * Class constructor.
     * @param pstrClassName The class name of the Look and Feel to manage.
     */
    public ClsLookAndFeel(String pstrClassName){
        super();
        mstrClassName = pstrClassName;
        mstrPersistenceNode = "/" + mstrClassName;        
        // This call is dispatched to the subclass override while the subclass constructor has not
        // run yet, so overrides may only rely on fields set here and on static state.
        loadSettings();
    }

    //<editor-fold defaultstate="collapsed" desc="Static data and methods">
    /**
     * Creates a new ClsLookAndFeel object according to the specified class name. If a custom
     * ClsLookAndFeel is available, then the returned object will be of the same type of the custom
     * class. If no custom class with configuration available, then a standard ClsLookAndFeel is
     * returned by this method.
     * @param pstrClassName The class name of the look and feel.
     * @return A new ClsLookAndFeel object.
     */
    public static ClsLookAndFeel objCreateInstance(String pstrClassName){
        //For the moment, the only look and feel configurable is MetalLookAndFeel        
        if(ClsMetalLaf.blnCanManage(pstrClassName)){
            return new ClsMetalLaf(pstrClassName);
        }else{
            return new ClsLookAndFeel(pstrClassName);
        }
    }

    public static void setSobjUserPreferences(ClsPreferences pObjUserPreferences) {
        sobjUserPreferences = pObjUserPreferences;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Public instance methods">
    /**
     * Allows to the user to customize the Look and Feel. This method does not
     * configure the look and feel, it only allows the user to customize the parameters.
     * @param pwndParent The parent window. 
     */
    public void configure(Window pwndParent){        
    }
    
    /**
     * Sets this Look and Feel class as the current one, remembering the previous one.
     */
    public void apply(){
        //Save the previous Look and Feel in case it need to be restored
        mstrPrevLaf = UIManager.getLookAndFeel().getClass().getName();
        try{
            // UIManager.setLookAndFeel only changes defaults for components created afterwards;
            // windows already open keep their old UI until they are updated.
            UIManager.setLookAndFeel(mstrClassName);
        }catch(Exception e){
            String strError = "Error setting Look and Feel: " + mstrClassName;
            throw new RuntimeException(strError, e);
        }
    }

    /**
     * Sets the previous Look and Feel as the current Look and Feel. This
     * method is useful if it is necessary to apply temporally a customized Look and Feel. Usually
     * should be used in a try - finally clause.
     */
    public void restore(){
        try{
            // restore is only meaningful after apply, because mstrPrevLaf is set there; before
            // that it is null.
            UIManager.setLookAndFeel(mstrPrevLaf);
        }catch(Exception e){
            String strError = "Error restoring previous Look and Feel: " + mstrPrevLaf;
            throw new RuntimeException(strError, e);
        }
    }

    /**
     * Forces this look and feel to save its current configuration.
     */
    public void saveSettings(){
    }

    /**
     * Forces this look and feel to reload its configuration from the persistence system.
     */
    public void loadSettings(){
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="Getters & Setters">
    public String getMstrClassName() {
        return mstrClassName;
    }

    public void setMstrClassName(String mstrClassName) {
        this.mstrClassName = mstrClassName;
    }

    /**
     * True if the look and feel has a ClsLookAndFeel class and can be customized, false otherwise.
     * @return True if the look and feel has a ClsLookAndFeel class and can be customized, false otherwise.
     */
    public boolean getMblnCustomSettings(){
        return mblnCustomSettings;
    }

    /**
     * Useful to know if the look and feel have been customized (some parameters were modified
     * by the user). 
     * @return True if the look and feel have been customized, false otherwise.
     */
    public boolean blnCustomized(){
        return mblnCustomized;
    }

    //</editor-fold>

    
}
