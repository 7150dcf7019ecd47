// Stand-in for the host gateway's API: the sensor data model that a controller publishes.
package api.sensors

import java.net.URI

import org.json4s.JValue

object Sensors {
  object ObservationTypes extends Enumeration {
    val OM_CountObservation = Value
  }

  case class UnitOfMeasurement(name: String, symbol: String, definition: URI)
  case class ObservedProperty(name: String, definition: URI, description: String)
  case class FeatureOfInterest(name: String, description: String, feature: JValue)

  case class DataStream(name: String, description: String, unitOfMeasurement: UnitOfMeasurement,
    observationType: ObservationTypes.Value, observedProperty: ObservedProperty,
    observe: DataStream => Observation)

  case class Observation(phenomenonTime: Long, resultTime: Long, result: String,
    featureOfInterest: FeatureOfInterest, dataStream: DataStream)
}
