/*
 * Carries an event type string plus one payload, an int, a string or a string map, chosen by which
 * constructor is used; the other payload fields keep their defaults.
 */
package com.fenriren.eduol.entity.event;

import java.util.Map;

public class MessageEvent {
    private String EventType;
    /**
     * Reads 0 whenever the int constructor was not used, which looks the same as an explicit 0
     * payload.
     */
    private int EventIntValue;
    private String EventStringValue;
    private Map<String, String> EventMapValue;

    public MessageEvent(String eventType) {
        EventType = eventType;
    }

    public MessageEvent(String eventType, Map<String, String> eventMapValue) {
        EventType = eventType;
        EventMapValue = eventMapValue;
    }

    public MessageEvent(String eventType, String eventStringValue) {
        EventType = eventType;
        EventStringValue = eventStringValue;
    }

    /**
     * The parameter shares the field's name, so this. is needed to assign the field rather than
     * the parameter itself.
     */
    public MessageEvent(String eventType, int EventIntValue) {
        EventType = eventType;
        this.EventIntValue = EventIntValue;
    }

    public String getEventStringValue() {
        return EventStringValue == null ? "" : EventStringValue;
    }

    public void setEventStringValue(String eventStringValue) {
        EventStringValue = eventStringValue;
    }

    public int getEventIntValue() {
        return EventIntValue;
    }

    public void setEventIntValue(int eventIntValue) {
        EventIntValue = eventIntValue;
    }

    public String getEventType() {
        return EventType;
    }

    public void setEventType(String eventType) {
        EventType = eventType;
    }

    /**
     * Returns the stored map itself, null unless a map was supplied.
     */
    public Map<String, String> getEventMap() {
        return EventMapValue;
    }

    public void setEventMap(Map<String, String> eventMapValue) {
        EventMapValue = eventMapValue;
    }
}
