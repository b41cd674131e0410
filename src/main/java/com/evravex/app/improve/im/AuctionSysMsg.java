/*
 * System message preset to type 6 that adds a text context field to SysMsg.
 */
package com.evravex.app.improve.im;

public class AuctionSysMsg extends SysMsg {
	
	private String context;

	public AuctionSysMsg(){
		setType(6);
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}
	
	
}
