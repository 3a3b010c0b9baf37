package app.plan;

/** One option of an IoT package (the hub or a device), chosen in the IoT picker and kept on its package item. */
public class ServiceOption extends CartItem {
}
