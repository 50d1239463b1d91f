#!/usr/bin/env bash
# Builds and starts the stand-in backend in the foreground: run.sh BUILD_DIR [-Dport=N -Dtest.paid=true -Dlog=true ...]
# The app's JVM then needs: -Djdk.net.hosts.file=stubs/server/hosts -Djavax.net.ssl.trustStore=BUILD_DIR/truststore.p12
#   -Djavax.net.ssl.trustStorePassword=changeit -Djavax.net.ssl.trustStoreType=PKCS12
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd); out=$(mkdir -p "${1:?usage: run.sh BUILD_DIR}" && cd "$1" && pwd); shift
bash "$here/certs.sh" "$out"
# the offline translation module (OSS object micah-service/aice_offline_module_v1.zip), made by tools/OfflineModule.java
module="$here/data/oss/micah-service/aice_offline_module_v1.zip"
[ -f "$module" ] && [ "$module" -nt "$here/../../tools/OfflineModule.java" ] || java "$here/../../tools/OfflineModule.java" "$module"
mkdir -p "$out/classes"
javac -nowarn -d "$out/classes" "$here"/*.java
exec java -cp "$out/classes" -Dkeystore="$out/server.p12" -Ddata="$here/data" "$@" Server
