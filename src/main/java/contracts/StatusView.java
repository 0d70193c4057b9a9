/*
 * Display contract with one method that receives a status string to show.
 */
package contracts;

public interface StatusView {
    
    void showStatus(String status);
}
