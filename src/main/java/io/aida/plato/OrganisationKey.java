/*
 * Identifies an organisation by platform, domain and organisation id, and builds REST URLs for it
 * under AppConfig's base URL. Instances are immutable and compare by all three ids, so they can
 * serve as map keys. They pass between Android components as a Parcel holding a three-string
 * array. AppPreferences uses only the organisation id, as a key suffix.
 */
package io.aida.plato;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import io.aida.plato.api.OrganisationRepository;
import io.aida.plato.util.StringUtils;

import java.util.Objects;

public class OrganisationKey implements Parcelable {

	private final String platformId;
	private final String domainId;
	private final String organisationId;

	private OrganisationKey(String platformId, String domainId, String organisationId) {
		this.platformId = platformId;
		this.domainId = domainId;
		this.organisationId = organisationId;
	}

	/**
	 * Throws if invoked; instances come only from of() or the Parcel constructor.
	 */
	private OrganisationKey() {
		throw new RuntimeException("Why call me, eh, why??");
	}

	public static OrganisationKey of(String platformId, String domainId, String organisationId) {
		return new OrganisationKey(platformId, domainId, organisationId);
	}


	private String getJsonUrl() {
		return String.format(AppConfig.INSTANCE.getBaseUrl() + "/platforms/%s/domains/%s/organisations/%s.json", platformId, domainId, organisationId);
	}

	public String getDomainId() {
		return domainId;
	}

	/**
	 * A blank feature gives the organisation-level path. For example, platform p, domain d,
	 * organisation o and path "news" yield base + "/platforms/p/domains/d/organisations/o/news".
	 * Feature "f" inserts "/feature_selections/f" before the path.
	 */
	public String buildPath(String feature, String path) {
		if (StringUtils.isBlank(feature)) {
			return String.format(AppConfig.INSTANCE.getBaseUrl() + "/platforms/%s/domains/%s/organisations/%s/" + path, platformId, domainId, organisationId);
		}
		return String.format(AppConfig.INSTANCE.getBaseUrl() + "/platforms/%s/domains/%s/organisations/%s/feature_selections/%s/" + path, platformId, domainId, organisationId, feature);
	}

	/**
	 * Query order is after, before, count, matching the order of arguments passed to format. All
	 * three values are inserted as given, without URL encoding.
	 */
	public String getDraftsUrl(String feature, String path, String before, String after, String count) {
		return String.format(buildPath(feature, path) + "/drafts.json?after=%s&before=%s&count=%s", after, before, count);
	}

	public String getPublishedUrl(String feature, String path, String before, String after, String count) {
		return String.format(buildPath(feature, path) + "/published.json?after=%s&before=%s&count=%s", after, before, count);
	}

	public String getRelativePath() {
		return "domains/" + domainId + "/organisations/" + organisationId;
	}

	public String getOrganisationId() {
		return organisationId;
	}

	public String getOrganisationIdKey() {
		return "organisation_id";
	}

	public String getOrganisationKey(String attendeeId) {
		return "organisation_" + attendeeId;
	}

	/**
	 * Passes a null feature to get the path without a feature selection, then appends ".json".
	 */
	public String getJsonPath(String featureId) {
		return buildPath(null, featureId) + ".json";
	}

	public String getFeatureJsonPath(String feature, String featureId) {
		return buildPath(feature, featureId) + ".json";
	}

	public String getOrganisationJsonUrl() {
		return getJsonUrl();
	}

	public String getOrganisationIdText() {
		return organisationId;
	}

	public String getPlatformId() {
		return platformId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof OrganisationKey)) return false;

		OrganisationKey that = (OrganisationKey) o;

		// Objects.equals treats two null ids as equal, so keys with missing ids still compare
		// consistently with hashCode.
		if (!Objects.equals(platformId, that.platformId)) return false;
		if (!Objects.equals(domainId, that.domainId)) return false;
		return Objects.equals(organisationId, that.organisationId);
	}

	@Override
	public int hashCode() {
		return Objects.hash(platformId, domainId, organisationId);
	}

	@Override
	public String toString() {
		return "Level{" +
				"platformId='" + platformId + '\'' +
				", domainId='" + domainId + '\'' +
				", organisationId='" + organisationId + '\'' +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Field order here must match the Parcel constructor: platform, domain, organisation.
		dest.writeStringArray(new String[]{platformId, domainId, organisationId});
	}

	public OrganisationKey(Parcel in) {
		// Parcel.readStringArray requires this array's length to equal the written length, which
		// is three.
		String[] levelData = new String[3];
		in.readStringArray(levelData);
		this.platformId = levelData[0];
		this.domainId = levelData[1];
		this.organisationId = levelData[2];
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public OrganisationKey createFromParcel(Parcel in) {
			return new OrganisationKey(in);
		}

		public OrganisationKey[] newArray(int size) {
			return new OrganisationKey[size];
		}
	};

	/**
	 * Creates a new repository on each call.
	 */
	public OrganisationRepository createStore(Context context) {
		return new OrganisationRepository(context, this);
	}
}
