/*
 * Stand-in for Google Cloud Messaging's GcmPubSub (play-services-gcm, which no registry
 * serves). It keeps the topics each token is subscribed to on this device; no push host is
 * told, since the stand-in push host is whoever starts GcmListenerService.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GcmPubSub {

    private static GcmPubSub instance;

    private final Map<String, Set<String>> topics = new HashMap<String, Set<String>>();

    private GcmPubSub() {
    }

    public static synchronized GcmPubSub getInstance(Context context) {
        if (instance == null) {
            instance = new GcmPubSub();
        }
        return instance;
    }

    public synchronized void subscribe(String registrationToken, String topic, Bundle extras)
            throws IOException {
        check(registrationToken, topic);
        Set<String> set = topics.get(registrationToken);
        if (set == null) {
            set = new HashSet<String>();
            topics.put(registrationToken, set);
        }
        set.add(topic);
    }

    public synchronized void unsubscribe(String registrationToken, String topic)
            throws IOException {
        check(registrationToken, topic);
        Set<String> set = topics.get(registrationToken);
        if (set != null) {
            set.remove(topic);
        }
    }

    private static void check(String registrationToken, String topic) {
        if (registrationToken == null || registrationToken.isEmpty()) {
            throw new IllegalArgumentException("No registration token: " + registrationToken);
        }
        if (topic == null || !topic.startsWith("/topics/")) {
            throw new IllegalArgumentException("Not a topic name: " + topic);
        }
    }
}
