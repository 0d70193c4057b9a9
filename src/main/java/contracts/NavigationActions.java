/*
 * Four no-argument navigation commands an implementer carries out: home, details, back and
 * settings.
 */
package contracts;

public interface NavigationActions {
    
    void openHome();
    
    void openDetails();
    
    void openBack();
    
    void openSettings();
}
