/*
 * Has no fields or methods, so an instance carries no data beyond its type.
 */
package net.lornefen.qingse.model.event;

public class ShareMomentsEvent {

}
