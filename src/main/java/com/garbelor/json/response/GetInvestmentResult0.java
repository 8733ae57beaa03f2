/*
 * Describes one entry made of fourteen read-only strings. These are a vid with title, description,
 * thumbnail and duration, a vndid and a vnlid, a name and an ordername, and invest, profit and
 * ranking with startdate and enddate. Every number and date stays text, so a caller must parse
 * invest, profit or ranking before arithmetic, and startdate or enddate before comparing them.
 */
package com.garbelor.json.response;

import java.io.Serializable;

public class GetInvestmentResult0 implements Serializable {

	private String description;
	private String duration;
	private String enddate;
	private String invest;
	private String name;
	private String ordername;
	private String profit;
	private String ranking;
	private String startdate;
	private String thumbnail;
	private String title;
	private String vid;
	private String vndid;
	private String vnlid;

	public String getDescription() {
		return description;
	}

	public String getDuration() {
		return duration;
	}

	public String getEnddate() {
		return enddate;
	}

	public String getInvest() {
		return invest;
	}

	public String getName() {
		return name;
	}

	public String getOrdername() {
		return ordername;
	}

	public String getProfit() {
		return profit;
	}

	public String getRanking() {
		return ranking;
	}

	public String getStartdate() {
		return startdate;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getTitle() {
		return title;
	}

	public String getVid() {
		return vid;
	}

	public String getVndid() {
		return vndid;
	}

	public String getVnlid() {
		return vnlid;
	}
}
