/* Stand-in for the Easemob chat 2.x EMChatOptions (library not served): a plain bean of the options set. */
package com.easemob.chat;

/**
 * Setters only store values and only useSpeaker has a getter, whereas the Easemob SDK acts on
 * these options.
 */
public class EMChatOptions {
    private boolean acceptInvitationAlways;
    private boolean audioFileWithExt;
    private boolean autoConversationsLoaded;
    private boolean deleteMessagesAsExitGroup;
    private int numberOfMessagesLoaded;
    private boolean requireAck;
    private boolean requireDeliveryAck;
    private boolean showNotificationInBackground;
    private boolean requireServerAck;
    private boolean useEncryption;
    private boolean useRoster;
    private boolean useSpeaker;

    public void setAcceptInvitationAlways(boolean value) { acceptInvitationAlways = value; }

    public void setAudioFileWithExt(boolean value) { audioFileWithExt = value; }

    public void setAutoConversatonsLoaded(boolean value) { autoConversationsLoaded = value; }

    public void setDeleteMessagesAsExitGroup(boolean value) { deleteMessagesAsExitGroup = value; }

    public void setNumberOfMessagesLoaded(int value) { numberOfMessagesLoaded = value; }

    public void setRequireAck(boolean value) { requireAck = value; }

    public void setRequireDeliveryAck(boolean value) { requireDeliveryAck = value; }

    public void setShowNotificationInBackgroud(boolean value) { showNotificationInBackground = value; }

    public void setRequireServerAck(boolean value) { requireServerAck = value; }

    public void setUseEncryption(boolean value) { useEncryption = value; }

    public void setUseRoster(boolean value) { useRoster = value; }

    public void setUseSpeaker(boolean value) { useSpeaker = value; }

    public boolean getUseSpeaker() { return useSpeaker; }



}
