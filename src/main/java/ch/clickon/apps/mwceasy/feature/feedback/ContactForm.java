/*
 * Mutable holder with a no-argument constructor; email, topic and body each start null and are set
 * one by one through their setters, with no validation here.
 */
package ch.clickon.apps.mwceasy.feature.feedback;

/**
 * What the user entered in the contact-support form.
 */
public class ContactForm {

    private String email;
    private String topic;
    private String body;

    public ContactForm() {
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
