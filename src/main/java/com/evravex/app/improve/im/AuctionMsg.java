/*
 * Message preset to type 6 that adds a text context field to MIMsg.
 */
package com.evravex.app.improve.im;

public class AuctionMsg extends MIMsg {

	private String context;

	public AuctionMsg(){
		setType(6);
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}
	
	
}
