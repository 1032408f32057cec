/* Stand-in for the device id service's callback type (no registry serves it). */
package cn.tellevel.oaid.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
