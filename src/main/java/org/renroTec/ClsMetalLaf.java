package org.renroTec;

import java.awt.Window;
import java.util.Enumeration;

import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

import org.efBase.collections.ClsCollection;
import org.efBase.i18n.T;

/**
 * Custom look and feel class for MetalLookAndFeel.
 */
public class ClsMetalLaf extends ClsLookAndFeel{
    
    /**
     * Number of points added to every font size of the look and feel; zero means no adjustment and
     * no customization.
     */
    protected float mfltFontCorrection;
    public static final float fltFontCorrectionMax = 3;
    public static final float fltFontCorrectionMin = -1;


    /**
     * Preferences key for the font correction.
     */
    private static final String sstrFONT_CORRECTION_KEY = "fontCorrection";    

    private static String sstrCLASS_NAME = "javax.swing.plaf.metal.MetalLookAndFeel";

    /**
     * Class constructor.
     * @param pstrClassName The class name of the MetalLookAndFeel class.
     */
    public ClsMetalLaf(String pstrClassName){
        super(pstrClassName);
        mblnCustomSettings = true;
    }

    /**
     * Only the exact Metal class name matches; the argument must not be null.
     */
    public static boolean blnCanManage(String pstrClassName){
        if(pstrClassName.equals(sstrCLASS_NAME)){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public void saveSettings(){
        // Persists only the font correction, under the node of this look and feel class.
        sobjUserPreferences.setValue(mfltFontCorrection, sstrFONT_CORRECTION_KEY, mstrPersistenceNode);
    }

    @Override
    public void loadSettings(){
        // Runs from the base constructor, before this constructor sets mblnCustomSettings, so it
        // depends only on the static preferences.
        float fltFontCorrection = sobjUserPreferences.fltGetValue(sstrFONT_CORRECTION_KEY, mstrPersistenceNode);
        this.setFltFontCorrection(fltFontCorrection);
    }

    /**
     * Lets the user choose the font correction in a modal dialog. OK sets the chosen correction,
     * Cancel keeps the current one; nothing is saved or applied.
     * @param pwndParent The parent window.
     */
    @Override
    public void configure(Window pwndParent){
        SpinnerNumberModel objModel = new SpinnerNumberModel(mfltFontCorrection, fltFontCorrectionMin, fltFontCorrectionMax, 1);
        Object[] aobjMessage = {T.__("Font correction (points):"), new JSpinner(objModel)};

        int intOption = JOptionPane.showConfirmDialog(pwndParent, aobjMessage, T.__("Metal Look and Feel"),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        if(intOption == JOptionPane.OK_OPTION){
            setFltFontCorrection(objModel.getNumber().floatValue());
        }
    }

    @Override
    public void apply(){
        super.apply();
        adjustFonts();        
    }

    private void adjustFonts(){
        // With no correction nothing is recorded, and restoreFonts skips when nothing was recorded.
        if(mfltFontCorrection == 0){
            return;
        }
                
        Enumeration objKeys = UIManager.getDefaults().keys();

        mcltPrevLafDefaults = new ClsCollection<Object,ClsLafProperty>();

        while(objKeys.hasMoreElements()){
            Object objKey = objKeys.nextElement();
            Object objValue = UIManager.get(objKey);
            // The key enumeration may repeat a key; only the first original value is kept.
            if(mcltPrevLafDefaults.containsKey(objKey)){
                continue;
            }

            if(!(objValue instanceof FontUIResource)){
                //Only font properties are adjusted
                continue;
            }

            FontUIResource objFont = (FontUIResource)objValue;

            //Record the original property value
            ClsLafProperty objLafDefault = new ClsLafProperty();
            objLafDefault.objKey = objKey;
            objLafDefault.objValue = objValue;
            mcltPrevLafDefaults.add(objKey, objLafDefault);

            //Change the property value
            float fltNewSize = objFont.getSize() + mfltFontCorrection;
            // Wrapping the font as a UIResource keeps it marked as a default, so a later look and
            // feel change may replace it.
            UIManager.put(objKey, new FontUIResource(objFont.deriveFont(fltNewSize)));
        }
    }

    @Override
    public void restore(){
        super.restore();
        // The previous look and feel is set first and then the fonts put by apply are cleared, so
        // its own defaults show again.
        restoreFonts();
    }

    private void restoreFonts(){
        if(mcltPrevLafDefaults == null){
            return;
        }

        for(ClsLafProperty objLafDefault : mcltPrevLafDefaults.values()){
            UIManager.put(objLafDefault.objKey, null);
        }
    }


    //<editor-fold defaultstate="collapsed" desc="Getters & Setters">
    public float getFltFontCorrection() {
        return mfltFontCorrection;
    }

    public void setFltFontCorrection(float pfltFontCorrection) {
        mfltFontCorrection = pfltFontCorrection;
        updateCustomizedState();
    }

    private void updateCustomizedState(){
        if(mfltFontCorrection == 0){
            mblnCustomized = false;
        }else{
            mblnCustomized = true;
        }
    }

    //</editor-fold>

}
